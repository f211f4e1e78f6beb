/*
 * Loads a switch value from an XML source and hands it to a listener. getValue stores the URL and
 * tag, runs a PullSwitchXml task and waits on get() for its result on the calling thread, then
 * passes that result to the SwitchReadListener given to the constructor.
 */
package com.ralvanix.appconfigreader;

import java.util.concurrent.ExecutionException;

public class CMReader
{
    String inAuthURL,inAuthTag,decisionObject;
    SwitchReadListener delegateObject = null;
    public CMReader(SwitchReadListener newObject) {
        delegateObject = newObject;
    }
    public void getValue(final String inAuthURL, final String inAuthTag)
    {
        this.inAuthURL=inAuthURL;
        this.inAuthTag=inAuthTag;
        try {
            // get() waits until the background task finishes. If the wait is interrupted or the
            // task fails, decisionObject keeps its earlier value, which is null on the first call,
            // and that value is still delivered below.
            decisionObject= new PullSwitchXml().execute(this.inAuthURL,this.inAuthTag).get();
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }
        delegateObject.prepareInAuthDecision(decisionObject);
    }
}
