// Stand-in for Firebase Firestore's DocumentSnapshot, written for this project: a copy of one
// in-memory document, with toObject() mapping its fields onto a model class.
package com.google.firebase.firestore;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.firebase.Timestamp;

import java.lang.reflect.AnnotatedElement;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.lang.reflect.WildcardType;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/** One document as it was when read; data is null when the document does not exist. */
public class DocumentSnapshot {
    private final FirebaseFirestore firestore;
    final String path;
    final Map<String, Object> data;

    DocumentSnapshot(FirebaseFirestore firestore, String path, Map<String, Object> data) {
        this.firestore = firestore;
        this.path = path;
        this.data = data;
    }

    public boolean exists() {
        return data != null;
    }

    @NonNull
    public String getId() {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    @NonNull
    public DocumentReference getReference() {
        return new DocumentReference(firestore, path);
    }

    /** A copy of the fields, or null when the document does not exist. */
    @Nullable
    public Map<String, Object> getData() {
        return data == null ? null : (Map<String, Object>) FirebaseFirestore.copy(data);
    }

    /** The value at a dotted field path ("a.b"), or null when absent. */
    @Nullable
    public Object get(@NonNull String field) {
        return get(FieldPath.fromDotSeparatedPath(field));
    }

    @Nullable
    public Object get(@NonNull FieldPath fieldPath) {
        if (data == null) return null;
        Object value = Query.valueAt(data, getId(), fieldPath);
        return value == Query.MISSING ? null : FirebaseFirestore.copy(value);
    }

    /** The fields mapped onto a new T (setters, then fields, by property name), or null if missing. */
    @Nullable
    public <T> T toObject(@NonNull Class<T> valueType) {
        if (data == null) return null;
        return (T) decode(FirebaseFirestore.copy(data), valueType, getReference());
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof DocumentSnapshot && path.equals(((DocumentSnapshot) o).path)
                && Objects.equals(data, ((DocumentSnapshot) o).data);
    }

    @Override
    public int hashCode() {
        return Objects.hash(path, data);
    }

    /** A stored value as the given Java type; ref is the document for @DocumentId at the top level. */
    static Object decode(Object value, Type type, DocumentReference ref) {
        if (type instanceof WildcardType) return decode(value, ((WildcardType) type).getUpperBounds()[0], ref);
        if (type instanceof TypeVariable) return decode(value, ((TypeVariable<?>) type).getBounds()[0], ref);
        if (type instanceof GenericArrayType) throw fail("Converting to Arrays is not supported, please use Lists instead");
        Class<?> raw = (Class<?>) (type instanceof ParameterizedType ? ((ParameterizedType) type).getRawType() : type);
        Type[] args = type instanceof ParameterizedType ? ((ParameterizedType) type).getActualTypeArguments() : null;
        if (value == null) return null;
        if (raw == Object.class) return value;
        if (raw == String.class) return expect(value, String.class, raw);
        if (raw == Boolean.class || raw == boolean.class) return expect(value, Boolean.class, raw);
        if (raw == Integer.class || raw == int.class) {
            double d = expect(value, Number.class, raw).doubleValue();
            if (d < Integer.MIN_VALUE || d > Integer.MAX_VALUE) throw fail("Numeric value out of 32-bit integer range: " + value);
            return ((Number) value).intValue();
        }
        if (raw == Long.class || raw == long.class) return expect(value, Number.class, raw).longValue();
        if (raw == Double.class || raw == double.class) return expect(value, Number.class, raw).doubleValue();
        if (raw == Float.class || raw == float.class) return expect(value, Number.class, raw).floatValue();
        if (raw == Timestamp.class) return value instanceof Date ? new Timestamp((Date) value) : expect(value, Timestamp.class, raw);
        // This stub turns only a stored Timestamp into a Date; Firestore's own mapper also accepts
        // a stored Date.
        if (raw == Date.class) return expect(value, Timestamp.class, raw).toDate();
        if (raw == DocumentReference.class) return expect(value, DocumentReference.class, raw);
        if (raw.isEnum()) {
            String name = expect(value, String.class, raw);
            for (Object constant : raw.getEnumConstants()) {
                if (((Enum<?>) constant).name().equals(name)) return constant;
            }
            throw fail("Could not find enum value of " + raw.getName() + " for value \"" + name + "\"");
        }
        if (raw.isArray()) throw fail("Converting to Arrays is not supported, please use Lists instead");
        if (List.class.isAssignableFrom(raw) || raw == java.util.Collection.class || raw == Iterable.class) {
            List<Object> list = new ArrayList<>();
            for (Object item : expect(value, List.class, raw)) list.add(decode(item, args == null ? Object.class : args[0], null));
            return list;
        }
        if (Map.class.isAssignableFrom(raw)) {
            Map<String, Object> map = new HashMap<>();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) expect(value, Map.class, raw)).entrySet()) {
                map.put((String) e.getKey(), decode(e.getValue(), args == null ? Object.class : args[1], null));
            }
            return map;
        }
        // There is no GeoPoint or Blob branch here, so such a value reaches this bean path and
        // fails as not a Map. Firestore's mapper converts both types.
        return Bean.of(raw).deserialize((Map<String, Object>) expect(value, Map.class, raw), ref);
    }

    private static <V> V expect(Object value, Class<V> kind, Class<?> target) {
        if (!kind.isInstance(value)) {
            throw fail("Failed to convert value of type " + value.getClass().getName() + " to " + target.getSimpleName());
        }
        return kind.cast(value);
    }

    private static RuntimeException fail(String message) {
        return new RuntimeException("Could not deserialize object. " + message);
    }

    /**
     * The properties of a model class, as Firestore's mapper finds them: public getters (getX, isX)
     * and public fields name them; setters and fields anywhere in the class hierarchy, private ones
     * too, receive them. @PropertyName renames, @Exclude skips, @DocumentId takes the document's id,
     * @ServerTimestamp writes the time for a null value. An annotation on a Kotlin property's
     * backing field counts for its getter and setter too.
     */
    static final class Bean {
        private static final Map<Class<?>, Bean> CACHE = new ConcurrentHashMap<>();

        private final Class<?> type;
        private final Map<String, String> properties = new HashMap<>();   // lower-case name -> name
        private final Map<String, Method> getters = new LinkedHashMap<>();
        private final Map<String, Field> publicFields = new LinkedHashMap<>();
        private final Map<String, Method> setters = new HashMap<>();
        private final Map<String, Field> fields = new HashMap<>();
        private final Set<String> documentIds = new HashSet<>();
        private final Set<String> serverTimestamps = new HashSet<>();

        static Bean of(Class<?> type) {
            return CACHE.computeIfAbsent(type, Bean::new);
        }

        private Bean(Class<?> type) {
            this.type = type;
            for (Method method : type.getMethods()) {
                String name = method.getName();
                boolean getter = (name.startsWith("get") || name.startsWith("is")) && !name.equals("getClass")
                        && method.getParameterTypes().length == 0 && method.getReturnType() != void.class
                        && !Modifier.isStatic(method.getModifiers()) && !method.isBridge() && !method.isSynthetic()
                        && method.getDeclaringClass() != Object.class;
                if (!getter || excluded(method, name)) continue;
                String property = propertyName(method, name);
                // Names that differ only in case share one entry here, and the later one wins.
                // Firestore's mapper throws on such a clash.
                properties.put(property.toLowerCase(Locale.US), property);
                getters.put(property, method);
                annotations(method, property);
            }
            for (Field field : type.getFields()) {
                if (!included(field)) continue;
                String property = propertyName(field);
                properties.put(property.toLowerCase(Locale.US), property);
                publicFields.put(property, field);
            }
            for (Class<?> k = type; k != null && k != Object.class; k = k.getSuperclass()) {
                for (Method method : k.getDeclaredMethods()) {
                    String name = method.getName();
                    if (!name.startsWith("set") || method.getParameterTypes().length != 1
                            || Modifier.isStatic(method.getModifiers()) || method.isBridge() || method.isSynthetic()
                            || excluded(method, name)) continue;
                    String property = propertyName(method, name);
                    if (property.equals(properties.get(property.toLowerCase(Locale.US))) && !setters.containsKey(property)) {
                        method.setAccessible(true);
                        setters.put(property, method);
                        annotations(method, property);
                    }
                }
                for (Field field : k.getDeclaredFields()) {
                    if (!included(field)) continue;
                    String property = propertyName(field);
                    if (property.equals(properties.get(property.toLowerCase(Locale.US))) && !fields.containsKey(property)) {
                        field.setAccessible(true);
                        fields.put(property, field);
                        annotations(field, property);
                    }
                }
            }
        }

        private static boolean included(Field field) {
            int m = field.getModifiers();
            return !Modifier.isStatic(m) && !Modifier.isTransient(m) && !field.isSynthetic()
                    && !field.isAnnotationPresent(Exclude.class);
        }

        /** getUserName/setUserName/isRead -> userName/read: the leading capitals lower-cased. */
        private static String derivedName(String methodName) {
            String stripped = methodName.substring(methodName.startsWith("is") ? 2 : 3);
            char[] chars = stripped.toCharArray();
            for (int i = 0; i < chars.length && Character.isUpperCase(chars[i]); i++) chars[i] = Character.toLowerCase(chars[i]);
            return new String(chars);
        }

        /** The backing field of an accessor (Kotlin: userName for getUserName, isRead for isRead/setRead). */
        private Field backingField(String methodName) {
            String derived = derivedName(methodName);
            String[] names = {derived, methodName, methodName.startsWith("set") ? "is" + methodName.substring(3) : derived};
            for (Class<?> k = type; k != null && k != Object.class; k = k.getSuperclass()) {
                for (String name : names) {
                    try {
                        return k.getDeclaredField(name);
                    } catch (NoSuchFieldException ignored) {
                        // try the next name
                    }
                }
            }
            return null;
        }

        private boolean excluded(Method method, String name) {
            Field field = backingField(name);
            return method.isAnnotationPresent(Exclude.class) || (field != null && field.isAnnotationPresent(Exclude.class));
        }

        private String propertyName(Method method, String name) {
            PropertyName annotation = method.getAnnotation(PropertyName.class);
            Field field = backingField(name);
            if (annotation == null && field != null) annotation = field.getAnnotation(PropertyName.class);
            return annotation != null ? annotation.value() : derivedName(name);
        }

        private static String propertyName(Field field) {
            PropertyName annotation = field.getAnnotation(PropertyName.class);
            return annotation != null ? annotation.value() : field.getName();
        }

        private void annotations(AnnotatedElement element, String property) {
            if (element.isAnnotationPresent(DocumentId.class)) documentIds.add(property);
            // This stub accepts @ServerTimestamp on a property of any type. Firestore's mapper
            // allows only Date and Timestamp and throws for any other type.
            if (element.isAnnotationPresent(ServerTimestamp.class)) serverTimestamps.add(property);
        }

        /** The object's properties as a map of stored values (the @DocumentId ones are not written). */
        Map<String, Object> serialize(Object object) {
            Map<String, Object> result = new LinkedHashMap<>();
            try {
                for (Map.Entry<String, Method> e : getters.entrySet()) {
                    put(result, e.getKey(), e.getValue().invoke(object));
                }
                for (Map.Entry<String, Field> e : publicFields.entrySet()) {
                    if (!getters.containsKey(e.getKey())) put(result, e.getKey(), e.getValue().get(object));
                }
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException("Could not serialize object of class " + type.getName(), e);
            }
            return result;
        }

        private void put(Map<String, Object> result, String property, Object value) {
            if (documentIds.contains(property)) return;
            if (value == null && serverTimestamps.contains(property)) value = FieldValue.serverTimestamp();
            result.put(property, FirebaseFirestore.encode(value));
        }

        /** A new instance (no-argument constructor) filled from the data; ref fills @DocumentId. */
        Object deserialize(Map<String, Object> data, DocumentReference ref) {
            Object object;
            try {
                Constructor<?> constructor = type.getDeclaredConstructor();
                constructor.setAccessible(true);
                object = constructor.newInstance();
            } catch (NoSuchMethodException e) {
                throw fail("Class " + type.getName() + " does not define a no-argument constructor. If you are using ProGuard, make sure these constructors are not stripped");
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException("Could not deserialize object. Failed to create " + type.getName(), e);
            }
            try {
                for (Map.Entry<String, Object> e : data.entrySet()) {
                    String property = e.getKey();
                    // This stub silently skips a stored field that has the @DocumentId property's
                    // name. Firestore's mapper throws when the document holds such a field.
                    if (documentIds.contains(property) && ref != null) continue;
                    Method setter = setters.get(property);
                    Field field = fields.get(property);
                    if (setter != null) {
                        Object value = decode(e.getValue(), setter.getGenericParameterTypes()[0], null);
                        if (value != null || !setter.getParameterTypes()[0].isPrimitive()) setter.invoke(object, value);
                    } else if (field != null) {
                        Object value = decode(e.getValue(), field.getGenericType(), null);
                        if (value != null || !field.getType().isPrimitive()) field.set(object, value);
                    } else {
                        // This stub always logs an unknown field. Firestore's mapper stays silent
                        // under @IgnoreExtraProperties and throws under @ThrowOnExtraProperties.
                        Log.w("Firestore", "No setter/field for " + property + " found on class " + type.getName());
                    }
                }
                if (ref != null) {
                    for (String property : documentIds) {
                        Method setter = setters.get(property);
                        Field field = fields.get(property);
                        Class<?> kind = setter != null ? setter.getParameterTypes()[0] : field != null ? field.getType() : String.class;
                        // Every @DocumentId type other than DocumentReference gets the id string
                        // here. Firestore's mapper accepts only String or DocumentReference and
                        // throws for any other type.
                        Object id = kind == DocumentReference.class ? ref : ref.getId();
                        if (setter != null) setter.invoke(object, id);
                        else if (field != null) field.set(object, id);
                    }
                }
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException("Could not deserialize object of class " + type.getName(), e);
            }
            return object;
        }
    }
}
