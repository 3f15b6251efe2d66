// Stand-in for the torvanix ad SDK's placement parameters: the unit id an ad request is for.
package com.torvanix.d.c;

public class b {

    private final String unitId;

    public b(String unitId) {
        this.unitId = unitId;
    }

    public String getUnitId() {
        return unitId;
    }
}
