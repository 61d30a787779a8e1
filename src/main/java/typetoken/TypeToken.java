package typetoken;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import com.google.gson.internal.GsonTypes;

/**
 * Holds a canonical {@link Type} together with its raw class and hash code.
 */
public class TypeToken<T> {

  public final Class<? super T> rawType;

  public final Type type;

  public final int hash;

  public TypeToken() {
    Type superclass = getClass().getGenericSuperclass();
    if (superclass instanceof ParameterizedType) {
      ParameterizedType parameterized = (ParameterizedType) superclass;
      if (parameterized.getRawType() == TypeToken.class) {
        this.type = GsonTypes.canonicalize(parameterized.getActualTypeArguments()[0]);
        this.rawType = (Class<? super T>) GsonTypes.getRawType(this.type);
        this.hash = this.type.hashCode();
        return;
      }
    } else if (superclass == TypeToken.class) {
      throw new IllegalStateException(
          "TypeToken must be created with a type argument: new TypeToken<...>() {}; "
              + "When using code shrinkers (ProGuard, R8, ...) make sure that generic signatures are preserved.");
    }
    throw new IllegalStateException("Must only create direct subclasses of TypeToken");
  }

  /**
   * Create a new type literal which uses type {@code type}.
   */
  public TypeToken(Type type) {
    // Dereferencing type throws NullPointerException for a null argument before any other work.
    type.getClass();
    // The type is canonicalized so equivalent types compare equal. The hash is computed once here,
    // because hashCode returns it directly.
    this.type = GsonTypes.canonicalize(type);
    this.rawType = (Class<? super T>) GsonTypes.getRawType(this.type);
    this.hash = this.type.hashCode();
  }

  @Override
  public final boolean equals(Object object) {
    // Equality goes by the full canonical type through GsonTypes.equals, not by raw class, so two
    // tokens with the same raw class and different type arguments differ.
    return object instanceof TypeToken<?> && GsonTypes.equals(this.type, ((TypeToken<?>) object).type);
  }

  @Override
  public final int hashCode() {
    return this.hash;
  }

  @Override
  public final String toString() {
    return GsonTypes.typeToString(this.type);
  }
}
