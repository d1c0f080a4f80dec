import java.util.Calendar;

import org.telrovik.date.DateHelper;
import org.telrovik.io.IOUtils;
import org.telrovik.log.DumpUtils;
import org.telrovik.reflect.PackageDesc;

/**
 * Shows the library on the text given on the command line: its hex dump, what was captured of
 * printing it, today's date and the classes of org.telrovik.io.
 */
public class Example {

    public static void main(String[] args) throws Throwable {
        // With no argument a fixed sample text is used.
        final String text = args.length > 0 ? args[0] : "Hello, telrovik";
        System.out.print(DumpUtils.hex(text));
        final String captured = IOUtils.trapSysOut(new Runnable() {
            @Override
            public void run() {
                System.out.println(text);
            }
        });
        // The captured text ends with the line separator println added, so it is trimmed before
        // printing.
        System.out.println("captured: " + captured.trim());
        // Truncating to DATE moves to midnight in the helper's zone, so the time prints as
        // 00:00:00.
        System.out.println("today: " + new DateHelper().truncate(Calendar.DATE).format("yyyy-MM-dd'T'HH:mm:ssZ"));
        for (Class<?> cls : new PackageDesc("org.telrovik.io").getClasses()) {
            System.out.println("class: " + cls.getName());
        }
    }
}
