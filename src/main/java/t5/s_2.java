/*
 * Gson factory that serves one shared adapter e when the requested raw type is exactly c or
 * exactly d. Any other type gets null, so Gson moves on to its next factory. toString lists d
 * before c.
 */
package t5;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

public class s_2 implements TypeAdapterFactory {

    public final TypeAdapter e;

    public final Class c;
    public final Class d;


    public s_2(Class firstType, Class secondType, TypeAdapter typeAdapter) {
        this.e = typeAdapter;
        this.c = firstType;
        this.d = secondType;
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        Class rawType = type.getRawType();
        return (rawType == c || rawType == d) ? (TypeAdapter<T>) e : null;
    }

    @Override
    public String toString() {
        return "Factory[type=" + d.getName() + "+"
                + c.getName() + ",adapter=" + e + "]";
    }
}
