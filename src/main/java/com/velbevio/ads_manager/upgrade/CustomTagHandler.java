/*
 * Html.TagHandler for the li tag only: an opening tag appends a bullet, a closing tag appends a
 * newline, and every other tag is left untouched.
 */
package com.velbevio.ads_manager.upgrade;

import android.text.Editable;
import android.text.Html;

import org.xml.sax.XMLReader;

public class CustomTagHandler implements Html.TagHandler {

    @Override
    public void handleTag(final boolean opening, final String tag, Editable output, final XMLReader xmlReader) {
        if("li".equals(tag)){
            if(opening) output.append(" \u2022 ");
            else output.append("\n");
        }
    }
}
