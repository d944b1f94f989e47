// Stand-in for the kelin banner library's page entry: each entry makes the view of its page.
package com.kelin.banner;

import android.view.View;
import android.view.ViewGroup;

public interface BannerEntry<T> {
    View onCreateView(ViewGroup parent);

    T getValue();
}
