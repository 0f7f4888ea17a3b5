/*
 * Gson factory that returns the shared adapter e when the requested raw type is exactly c or d,
 * and null otherwise, leaving other types and subclasses to later factories. It matches the same
 * way as s_2, but its toString lists c before d.
 */
package t5;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

/**
 * 寻找特定类型的工厂的简单辅助类。
 * 工厂仅适用于提供的类型，不考虑子类。
 */
public class t_2 implements TypeAdapterFactory {

    public final TypeAdapter e;

    public final Class c;
    public final Class d;


    public t_2(Class firstType, Class secondType, TypeAdapter typeAdapter) {
        this.c = firstType;
        this.d = secondType;
        this.e = typeAdapter;
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        Class rawType = type.getRawType();
        return (rawType == c || rawType == d) ? (TypeAdapter<T>) e : null;
    }

    @Override
    public String toString() {
        return "Factory[type=" + c.getName() + "+"
                + d.getName() + ",adapter=" + e + "]";
    }
}
