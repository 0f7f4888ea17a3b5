/*
 * Gson factory that returns the fixed adapter d only when the requested raw type is c, and null
 * for any other type so Gson asks its next factory; toString names the type and the adapter.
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
public class r_2 implements TypeAdapterFactory {

    public final Class c;
    public final TypeAdapter d;


    public r_2(Class rawType, TypeAdapter typeAdapter) {
        this.c = rawType;
        this.d = typeAdapter;
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        return type.getRawType() == c ? (TypeAdapter<T>) d : null;
    }

    @Override
    public String toString() {
        return "Factory[type=" + c.getName() + ",adapter=" + d + "]";
    }
}
