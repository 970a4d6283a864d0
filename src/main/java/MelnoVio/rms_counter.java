/*
 * Keeps named values in the phone's record store: one record store a name, its first record
 * holding the value.
 */
package MelnoVio;

import javax.microedition.rms.RecordStore;

public class rms_counter
{
    /**
     * The value kept under name, or "" when none is.
     */
    static String Get(String name)
    {
        String value = "";
        try
        {
            RecordStore store = RecordStore.openRecordStore(name,true);
            if(store.getNumRecords()>0)
            {
                value = new String(store.getRecord(1));
            }
            store.closeRecordStore();
        }
        catch(Exception e)
        {
            System.out.println("Exception in rms Get= "+e);
        }
        return value;
    }

    static void Set(String name,String value)
    {
        try
        {
            RecordStore store = RecordStore.openRecordStore(name,true);
            byte[] data = value.getBytes();
            if(store.getNumRecords()>0)
            {
                store.setRecord(1,data,0,data.length);
            }
            else
            {
                store.addRecord(data,0,data.length);
            }
            store.closeRecordStore();
        }
        catch(Exception e)
        {
            System.out.println("Exception in rms Set= "+e);
        }
    }
}
