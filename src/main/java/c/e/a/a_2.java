package c.e.a;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Set;

/**
 * 抽象类，要求子类提供类对象集合
 */
public abstract class a_2 extends c.e.a.f.a_2 {

    /**
     * 返回类对象的集合
     * @return 类对象的集合（不能为 null）
     */
    @NonNull
    public abstract Set<Class<?>> b();

    /**
     * 可选方法，默认返回 null
     * @return 可返回 null
     */
    @Nullable
    public c.e.a.e.n.a_2 c() {
        // Subclasses override this to supply a value; callers must handle null.
        return null;
    }
}
