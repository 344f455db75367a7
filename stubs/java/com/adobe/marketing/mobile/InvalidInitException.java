// Stand-in for the Adobe Experience Platform Mobile SDK (com.adobe.marketing.mobile, not served): InvalidInitException.
package com.adobe.marketing.mobile;

public class InvalidInitException extends Exception {}
