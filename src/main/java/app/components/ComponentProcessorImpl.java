package app.components;

import com.google.firebase.components.ComponentRegistrar;

import java.util.ArrayList;
import java.util.List;

import components.Component;
import components.ComponentProcessor;

import support.ComponentWrapper;

/**
 * Rebuilds a registrar's component list in its original order, swapping each named component for a
 * copy whose factory is a ComponentWrapper. All other fields are carried over unchanged.
 */
public final class ComponentProcessorImpl implements ComponentProcessor {
    @Override
    public final List<Component<?>> process(ComponentRegistrar componentRegistrar) {
        ArrayList arrayList = new ArrayList();
        for (Component<?> component : componentRegistrar.getComponents()) {
            String str = component.name;
            // Named components get their factory wrapped; unnamed ones pass through unchanged.
            if (str != null) {
                ComponentWrapper wrappedFactory = new ComponentWrapper(str, 2, component);
                component = new Component<>(str, component.providedInterfaces, component.dependencies, component.instantiation, component.type, wrappedFactory, component.publishedEvents);
            }
            // Every component is added exactly once, wrapped or not, so the output has the same
            // size as getComponents().
            arrayList.add(component);
        }
        return arrayList;
    }
}
