// Stand-in for the maker's diagnosis SDK (sdk.core.common; not published): told when the user
// picks one test of the list to run.
package sdk.core.common.adapter;

import sdk.core.common.feature.test.DiagnoseTest;

public interface OnTestListener {
    void onTestAdded(DiagnoseTest test);
}
