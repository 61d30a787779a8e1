/*
 * Rebuilds a registrar's component list so that the factory of each named component runs inside a
 * trace section labelled with that component's name. Components without a name are added as they
 * are. The returned list keeps the order in which the registrar supplied the components.
 */
package app.components;

import com.google.firebase.components.ComponentRegistrar;

import java.util.ArrayList;
import java.util.List;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.components.ComponentRegistrarProcessor;

import com.google.firebase.tracing.FirebaseTrace;

public final class ComponentProcessorImpl implements ComponentRegistrarProcessor {
    @Override
    public final List<Component<?>> processRegistrar(ComponentRegistrar componentRegistrar) {
        ArrayList arrayList = new ArrayList();
        for (Component<?> component : componentRegistrar.getComponents()) {
            String str = component.getName();
            // Named components get their factory wrapped; unnamed ones pass through unchanged.
            if (str != null) {
                final Component<?> original = component;
                ComponentFactory wrappedFactory = c -> { FirebaseTrace.pushTrace(str); try { return original.getFactory().create(c); } finally { FirebaseTrace.popTrace(); } };
                // The component returned by withFactory replaces the loop variable, so the list
                // receives the version that carries the traced factory.
                component = component.withFactory(wrappedFactory);
            }
            arrayList.add(component);
        }
        return arrayList;
    }
}
