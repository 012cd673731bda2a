/*
 * Captures a generic type at runtime, either from an anonymous subclass's type argument or from a
 * given Type, and canonicalizes it with Gson's type utilities. The raw class and hash are computed
 * once at construction. Equality compares canonical types, so two tokens for the same type are
 * equal however they were built.
 */
package pellaRix;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Objects;

import com.google.gson.internal.$Gson$Types;

/**
 * 类型令牌（Type Token）
 * 携带【运行时类型】信息
 *
 * @param <T> 类型
 */
public class TypeToken<T> {
    // 原始类型
    public final Class<? super T> rawType;
    // 实际类型
    public final Type type;
    // 哈希码
    public final int hash;

    @SuppressWarnings("unchecked")
    public TypeToken() {
        // 获取超类
        Type superclass = getClass().getGenericSuperclass();
        // 超类必须参数化
        if (superclass instanceof Class<?>) {
            // Reached when no type argument is supplied, such as a direct new TypeToken(), because
            // the generic superclass is then a plain Class.
            throw new RuntimeException("Missing type parameter.");
        }
        // 获取实际类型
        type = $Gson$Types.canonicalize(((ParameterizedType) superclass).getActualTypeArguments()[0]);
        // 获取原始类型
        rawType = (Class<? super T>) $Gson$Types.getRawType(type);
        // 获取哈希码
        hash = type.hashCode();
    }

    @SuppressWarnings("unchecked")
    public TypeToken(Type type) {
        this.type = $Gson$Types.canonicalize(Objects.requireNonNull(type));
        this.rawType = (Class<? super T>) $Gson$Types.getRawType(this.type);
        this.hash = this.type.hashCode();
    }

    @Override
    public final boolean equals(Object obj) {
        return obj instanceof TypeToken<?> && $Gson$Types.equals(this.type, ((TypeToken<?>) obj).type);
    }

    @Override
    public final int hashCode() {
        return hash;
    }

    @Override
    public final String toString() {
        return $Gson$Types.typeToString(type);
    }

}
