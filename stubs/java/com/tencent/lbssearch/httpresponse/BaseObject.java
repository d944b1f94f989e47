// Stand-in for the Tencent LBS search SDK's BaseObject: the common part of a search answer.
package com.tencent.lbssearch.httpresponse;

public class BaseObject {
    public int status;
    public String message = "query ok";
}
