/*
 * Holds the size and page values for a help media request. singleRequest is one static flag for
 * the whole process, so it is shared by every fragment instance that loads media.
 */
package com.solralio.partnersapp.resource.help;

import com.solralio.partnersapp.app.api.request.KtBaseApiRequest;

public class HelpListRequest extends KtBaseApiRequest {

    private int size = 0;
    private int page = 0;

    public static boolean singleRequest=false;

    public HelpListRequest() {

    }
    public void setsize(int size) {
        this.size = size;
    }
    public int getsize() {
        return size;
    }

    public int getpage() {
        return page;
    }
    public void setpage(int page) {
        this.page = page;
    }

    @Override
    public boolean isValid(String tag) {
        return true;
    }

}
