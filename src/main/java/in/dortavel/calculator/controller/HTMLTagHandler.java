/*
 * Adds list markers when Android's Html parser passes it tags it does not handle itself. A "ul" or
 * "ol" tag sets which list kind follows, and each <li> then gets a newline plus a bullet entity or
 * a running number. All three fields persist across calls on the same handler instance.
 */
package in.dortavel.calculator.controller;

import android.text.Editable;
import android.text.Html;

import org.xml.sax.XMLReader;

public class HTMLTagHandler implements Html.TagHandler {
    private boolean first = true;
    private String parent=null;
    private int index=1;

    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        if(tag.equals("ul")) parent="ul";
        else if(tag.equals("ol")) parent="ol";
        // Called for both the opening and the closing <li>; "first" makes only every other call write a marker.
        if(tag.equals("li")) {
            if(parent.equals("ul")) {
                if(first){
                    output.append("\n").append(Html.fromHtml("&#8226")).append(" ");
                    first= false;
                }else{
                    first = true;
                }
            }
            else{
                if(first){
                    String count = String.valueOf(index);
                    // With index at 2 this appends a newline, a tab and "2. ", and index then
                    // becomes 3.
                    output.append("\n\t").append(count).append(". ");
                    first=false;
                    index++;
                }else{
                    first = true;
                }
            }
        }
    }
}
