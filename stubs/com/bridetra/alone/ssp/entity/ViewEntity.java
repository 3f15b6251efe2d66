// Stand-in for the Baidu ad SDK's ad request entity: the ad type, screen direction and seat id.
package com.bridetra.alone.ssp.entity;

public class ViewEntity {
    private int type;
    private int direction;
    private int seatId;

    public void setType(int type) {
        this.type = type;
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }

    public int getSeatId() {
        return seatId;
    }

    public void setSeatId(int seatId) {
        this.seatId = seatId;
    }
}
