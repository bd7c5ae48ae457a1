/*
 * Wraps a calendar set to the current time with the given hour, minute and second, giving the time
 * in whole epoch seconds and a zero-padded "mm : ss" display string.
 */
package Typing;

import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;

public class MyTime extends GregorianCalendar {
    int h,m,s;
    public MyTime(int H, int M, int S) {
        this.set(Calendar.HOUR, H);
        this.set(Calendar.MINUTE, M);
        this.set(Calendar.SECOND, S);
    }

    public long getTimeInSecond() {
        // Integer division truncates, so 1999 ms past a second counts as that second.
        return this.getTimeInMillis() / 1000;
    }
    
    public String displayTime() {
        DecimalFormat dcmf = new DecimalFormat("00");
        // Only minute and second are shown, so 5 min 7 s displays as "05 : 07" and the hour is
        // left out.
        return dcmf.format(this.get(Calendar.MINUTE)) + " : " + dcmf.format(this.get(Calendar.SECOND));
    }
}
