/*
 * Keeps keywords as an array field and as a joined string; the array constructor fills only
 * joinedKeywords, through PushUtils.join, and leaves keywords null.
 */
package com.elrotix.app.model;

import com.elrotix.app.pushmsg.PushUtils;

@b.c.a.d_2
public class CrossKeywords extends b.c.d_2 {
    @b.c.a.b_2
    String[] keywords;

    String joinedKeywords;

    public String[] getKeywords() {
        return this.keywords;
    }

    public CrossKeywords() {
    }

    public CrossKeywords(String[] keywords) {
        this.joinedKeywords = PushUtils.join(keywords);
    }
}
