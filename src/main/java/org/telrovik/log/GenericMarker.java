/*
 * SLF4J markers arranged as a fixed tree of lifecycle and processing events and their failures.
 * Each constant wraps a marker from MarkerFactory and adds it as a reference of each of its
 * parents, so contains on a parent also matches its descendants. The other methods delegate to the
 * wrapped marker.
 */
package org.telrovik.log;

import java.util.Iterator;

import org.slf4j.Marker;
import org.slf4j.MarkerFactory;

public enum GenericMarker implements Marker {

    ROOT(),
    FAILED(ROOT),
    LIFECYCLE(ROOT),
    /**
     * Failure constants take two parents, the failure branch and the action, so FAILED_TO_OPEN is
     * referenced by both FAILED_LIFECYCLE and OPEN.
     */
    FAILED_LIFECYCLE(FAILED, LIFECYCLE),
    PROCESS(ROOT),
    FAILED_PROCESS(FAILED, PROCESS),
    PROFILE(ROOT),
    INITIALIZE(LIFECYCLE),
    FAILED_TO_INITIALIZE(FAILED_LIFECYCLE, INITIALIZE),
    CANCEL(LIFECYCLE),
    FAILED_TO_CANCEL(FAILED_LIFECYCLE, CANCEL),
    OPEN(LIFECYCLE),
    FAILED_TO_OPEN(FAILED_LIFECYCLE, OPEN),
    CLOSE(LIFECYCLE),
    FAILED_TO_CLOSE(FAILED_LIFECYCLE, CLOSE),
    DESTROY(LIFECYCLE),
    FAILED_TO_DESTROY(FAILED_LIFECYCLE, DESTROY),
    ADD(PROCESS),
    FAILED_TO_ADD(FAILED_PROCESS, ADD),
    READ(PROCESS),
    FAILED_TO_READ(FAILED_PROCESS, READ),
    CHANGE(PROCESS),
    FAILED_TO_CHANGE(FAILED_PROCESS, CHANGE),
    DELETE(PROCESS),
    FAILED_TO_DELETE(FAILED_PROCESS, DELETE),
    PARSE(READ),
    FAILED_TO_PARSE(FAILED_TO_READ, PARSE),
    SHOW(READ),
    FAILED_TO_SHOW(FAILED_TO_READ, SHOW),
    LIST(READ),
    FAILED_TO_LIST(FAILED_TO_READ, LIST),
    ;

    private final Marker marker;

    private GenericMarker(Marker... parents) {
        // ROOT, the only constant with no parents, is named by the package name alone. Every other
        // constant adds "." and its own name, for example org.telrovik.log.OPEN.
        final StringBuilder name = new StringBuilder();
        name.append(GenericMarker.class.getPackage().getName());
        if (0 < parents.length) {
            name.append('.').append(this.name());
        }
        marker = MarkerFactory.getMarker(name.toString());
        // Parents must be declared earlier, because constants are built in declaration order and a
        // later one would still be null here.
        for (Marker parent: parents) {
            parent.add(marker);
        }
    }

    @Override
    public void add(Marker reference) {
        marker.add(reference);
    }

    @Override
    public boolean contains(Marker other) {
        return marker.contains(other);
    }

    @Override
    public boolean contains(String name) {
        return marker.contains(name);
    }

    @Override
    public String getName() {
        return marker.getName();
    }

    @Deprecated
    public boolean hasChildren() {
        return marker.hasReferences();
    }

    @Override
    public boolean hasReferences() {
        return marker.hasReferences();
    }

    @Override
    public Iterator<Marker> iterator() {
        return marker.iterator();
    }

    @Override
    public boolean remove(Marker reference) {
        return marker.remove(reference);
    }

}
