// Stand-in for recyclerviewheader's com.example.recyclerviewheader.adapter.IAdjustCountOption:
// an option that carries a count adjustment for the header adapter.
package com.example.recyclerviewheader.adapter;

public interface IAdjustCountOption {
    int getAdjustCount();

    void setAdjustCount(int adjustCount);
}
