// Stand-in for the torvanix ad SDK's tracking info: the unit id and request id an event is about.
package com.torvanix.b.d;

public class c {

    private final String unitId;
    private final long requestId;

    public c(String unitId, long requestId) {
        this.unitId = unitId;
        this.requestId = requestId;
    }

    @Override
    public String toString() {
        return "unit " + unitId + ", request " + requestId;
    }
}
