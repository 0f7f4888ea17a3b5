package app.reflect;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Objects;

import com.google.gson.internal.$Gson$Types;

/**
 * Represents a generic type {@code T}. Clients create a subclass of this
 * class, which enables retrieval of the type information at runtime.
 * 
 * <p>
 * For example, to create a type literal for {@code List<String>}, you can
 * create an empty anonymous inner class:
 * 
 * <pre>
 * TypeToken&lt;List&lt;String&gt;&gt; list = new TypeToken&lt;List&lt;String&gt;&gt;() {};
 * </pre>
 */
public class TypeToken<T> {
    public final Type type;
    public final Class<? super T> rawType;
    public final int typeHash;

    /**
     * Constructs a new type literal. Derives represented class from type
     * parameter.
     * 
     * <p>
     * Clients create an empty anonymous subclass. Doing so embeds the type
     * parameter in the anonymous class's type hierarchy so we can reconstitute
     * it at runtime despite erasure.
     */
    @SuppressWarnings("unchecked")
    public TypeToken() {
        Type superclass = getClass().getGenericSuperclass();
        // A subclass written without a type argument has a plain Class superclass, so there is no
        // type to read.
        if (superclass instanceof Class) {
            throw new RuntimeException("Missing type parameter.");
        }
        // The canonical form is what equals, hashCode and toString all work from.
        this.type = $Gson$Types.canonicalize(((ParameterizedType) superclass).getActualTypeArguments()[0]);
        this.rawType = (Class<? super T>) $Gson$Types.getRawType(type);
        // The type is final, so the hash is computed once and stays valid.
        this.typeHash = type.hashCode();
    }

    /**
     * Constructs a type literal for the given type.
     */
    public TypeToken(Type type) {
        super();
        // A null type fails here with NullPointerException, before canonicalizing.
        Objects.requireNonNull(type);
        this.type = $Gson$Types.canonicalize(type);
        this.rawType = (Class<? super T>) $Gson$Types.getRawType(this.type);
        this.typeHash = this.type.hashCode();
    }

    @Override
    public final boolean equals(Object _other) {
        // Equality goes by type alone, so two separate anonymous subclasses for List<String>
        // compare equal.
        return (_other instanceof TypeToken) && $Gson$Types.equals(type, ((TypeToken<?>) _other).type);
    }

    @Override
    public final int hashCode() {
        return this.typeHash;
    }

    @Override
    public final String toString() {
        return $Gson$Types.typeToString(type);
    }
}
