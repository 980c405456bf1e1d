/*
 * Ends a call below API 28 by obtaining the telephony binder through reflection and calling
 * endCall on its ITelephony interface.
 */
package com.quavafen.callmodule.call;

import android.content.Context;
import android.os.IBinder;
import android.os.RemoteException;

import com.android.internal.telephony.ITelephony;
import com.quavafen.callshow.StringDecoder;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class TelephonyCallEnder implements CallEnder {

    @Override
    public boolean endCall(Context context) {
        boolean result = false;

        try {
            // look up a static method by reflection that returns the telephony binder
            Method method = Class.forName(StringDecoder.decode("")).getMethod(StringDecoder.decode(""), String.class);
            if (null == method) {
                return false;
            }

            // Invoked with a null receiver and a single decoded String argument; the IBinder it
            // returns is wrapped by ITelephony.Stub.asInterface to reach the service.
            IBinder binder = (IBinder) method.invoke(null, StringDecoder.decode(""));
            if (null == binder) {
                return false;
            }
            ITelephony telephony = ITelephony.Stub.asInterface(binder);
            if (null == telephony) {
                return false;
            }

            // call ITelephony endCall to end call
            result = telephony.endCall();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Holds the value returned by ITelephony.endCall when that call was reached, and false
        // otherwise.
        return result;
    }
}
