/*
 * Copies a string array into a fresh list of read receipt ids.
 */
package com.bramemex.ziya.chat.event;

import java.util.ArrayList;
import java.util.List;

public class ReadReceiptEvent {
    public List<String> list=new ArrayList<String>();

    /**
     * A null array leaves the list empty. Otherwise the elements are added in array order,
     * duplicates included.
     */
    public ReadReceiptEvent(String[] mString){
        if(list!=null) {
            list.clear();
        }
        if(mString!=null){
            for(int i=0;i<mString.length;i++){
                list.add(mString[i]);
            }
        }
    }
}
