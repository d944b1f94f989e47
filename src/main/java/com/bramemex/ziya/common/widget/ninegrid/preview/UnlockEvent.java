/*
 * Event objects: one carries the id of unlocked content with its position, and a nested one
 * carries only the position of a deleted item.
 */
package com.bramemex.ziya.common.widget.ninegrid.preview;

public class UnlockEvent {
    private String id;
    private boolean isTrends; //true trendsid,   fasle photoid
    private int position;

    public UnlockEvent(String id, boolean isTrends,int position) {
        this.id = id;
        this.isTrends = isTrends;
        this.position = position;
    }
    /**
     * With this constructor, position stays at the int default 0, so readers cannot tell it apart
     * from a real first position.
     */
    public UnlockEvent(String id, boolean isTrends) {
        this.id = id;
        this.isTrends = isTrends;
    }

    public int getPosition(){
        return  position;
    }

    public String getId() {
        return id;
    }

    public boolean isTrends(){
            return isTrends;
    }


    public static class DeleteEvent {
        int position;

        public DeleteEvent(int position) {
            this.position = position;
        }

        public int getPosition() {
            return position;
        }
    }
}
