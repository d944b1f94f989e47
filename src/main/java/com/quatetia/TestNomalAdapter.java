/*
 * Selects one trend's pictures from a list and hands them to TestNomalAdapter1. position must be a
 * valid index of data, or get throws.
 */
package com.quatetia;

import com.bramemex.ziya.personal.model.TrendsModel;

import java.util.List;

/**
 * Picture carousel of the trend at the given position of a list.
 */
public class TestNomalAdapter extends TestNomalAdapter1 {

    public TestNomalAdapter(List<TrendsModel> data, int position) {
        super(data.get(position).pictures);
    }
}
