/*
 * Gson adapter that reads through delegate b for declared type c but may write with the adapter of
 * the value's runtime class. When c is Object, a type variable or a Class, write looks up the
 * value's own class through a. A reflective adapter found that way replaces b only if b is
 * reflective too, so a custom delegate is kept. For example, an AppInfo-typed field holding
 * AppInfo2 also writes pkg and className when both adapters are reflective.
 */
package t5;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.ReflectiveTypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;

public final class p_2<T> extends TypeAdapter<T> {
  public final Gson a;
  public final TypeAdapter<T> b;
  public final Type c;

  public p_2(
      Gson gson, TypeAdapter<T> delegate, Type type) {
    this.a = gson;
    this.b = delegate;
    this.c = type;
  }

  @SuppressWarnings({"unchecked", "rawtypes"})
  @Override
  public void write(JsonWriter out, T value) throws IOException {
    TypeAdapter chosen = b;
    Type runtimeType = c;
    if (value != null
        && (runtimeType == Object.class || runtimeType instanceof TypeVariable<?> || runtimeType instanceof Class<?>)) {
      runtimeType = value.getClass();
    }
    // Reference comparison: if the value's class is c itself, no lookup happens and b writes it.
    if (runtimeType != c) {
      final TypeAdapter runtimeTypeAdapter =
          a.getAdapter(TypeToken.get(runtimeType));

      // A reflective adapter for the runtime type does not replace a non-reflective delegate
      if (!(runtimeTypeAdapter instanceof ReflectiveTypeAdapterFactory.Adapter)
          || (b instanceof ReflectiveTypeAdapterFactory.Adapter)) {
        chosen = runtimeTypeAdapter;
      }
    }
    chosen.write(out, value);
  }

  @Override
  public T read(JsonReader in) throws IOException {
    return b.read(in);
  }
}
