/* Stand-in for the host app: its basic function menu core: the functions carrying a red dot, which are the host's state (set
 * here by the example or a test), the menu, a screen of the host that is not rebuilt (opening it is logged), and the source
 * of the last menu click. */
package com.yy.mobile.ui.basicfunction.uicore;

import com.yy.mobile.util.log.Logger;

import java.util.ArrayList;
import java.util.List;

public class IBasicFunctionCore {
    private volatile List<String> redDotFunctions = new ArrayList<>();

    public void showBasicFunctionMenu() {
        Logger.info("IBasicFunctionCore", "menu");
    }

    public List<String> getRedDotFunctions() {
        return redDotFunctions;
    }

    public void setRedDotFunctions(List<String> functions) {
        redDotFunctions = functions;
    }

    public void setMenuClickSource(String source) {
        Logger.info("IBasicFunctionCore", "menu click from %s", source);
    }
}
