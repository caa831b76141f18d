/* Stand-in for the host app: the base of every live-room component that a template factory builds. */
package com.yy.mobile.ui.basicchanneltemplate.component;

import android.support.v4.app.Fragment;

/**
 * A component is a fragment the room places at its spec's view id; it holds the factory's
 * arguments through setArguments/getArguments.
 */
public class Component2 extends Fragment {

    /** Router injection, as the host does on create: a component's generated X$$ARouter$$Autowired (if any) fills its
     * @Autowired fields from the arguments. */
    @Override
    public void onCreate(android.os.Bundle savedInstanceState) {
        for (Class<?> c = getClass(); c != Component2.class; c = c.getSuperclass()) {
            try {
                Class<?> syringe = Class.forName(c.getName() + "$$ARouter$$Autowired", true, c.getClassLoader());
                ((com.alibaba.android.arouter.facade.template.ISyringe) syringe.getDeclaredConstructor().newInstance()).inject(this);
            } catch (ClassNotFoundException e) {
                // no @Autowired fields in this class
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("cannot inject " + c.getName(), e);
            }
        }
        super.onCreate(savedInstanceState);
    }
}
