// Stand-in for youth banner 2.x (com.youth.banner): shows which page of how many is current.
package com.youth.banner.indicator;

public interface Indicator {
    void onPageChanged(int count, int currentPosition);
}
