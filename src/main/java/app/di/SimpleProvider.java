package app.di;

public final class SimpleProvider implements qj.c_2 {
    @Override
    public final Object get() {
        return new mj.g_2();
    }
}
