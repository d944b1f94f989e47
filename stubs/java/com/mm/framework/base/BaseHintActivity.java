// Stand-in for the maker's hint activity base (com.mm.framework.base): the activity base that other-version screens host their fragments in.
package com.mm.framework.base;

public abstract class BaseHintActivity extends BaseActivity {
}
