/*
 * Immutable pair of the Checked_0x and Finished_Time strings. Unlike the other model classes it is
 * not Serializable, so it cannot be put into a Bundle that way.
 */
package com.ms.apps.models;

public class ListRegister {

    private final String Checked_0x;
    private final String Finished_Time;

    public ListRegister(String Checked_0x, String Finished_Time) {

        this.Checked_0x = Checked_0x;
        this.Finished_Time = Finished_Time;

    }

    public String getChecked_0x() { return Checked_0x; }
    public String getFinished_Time() { return Finished_Time; }

}
