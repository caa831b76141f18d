/* Stand-in for the host app: its basic function menu core: the menu, the functions carrying a red dot and the source of the
 * last menu click. The host (here the example or a test) registers it. */
package com.yy.mobile.ui.basicfunction.uicore;

import java.util.List;

public interface IBasicFunctionCore {
    void showBasicFunctionMenu();

    List<String> getRedDotFunctions();

    void setMenuClickSource(String source);
}
