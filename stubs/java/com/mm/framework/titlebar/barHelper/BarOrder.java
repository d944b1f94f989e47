// Stand-in for the maker's title bar helper (com.mm.framework.titlebar.barHelper): the order of a bar's side views.
package com.mm.framework.titlebar.barHelper;

public enum BarOrder {
    First
}
