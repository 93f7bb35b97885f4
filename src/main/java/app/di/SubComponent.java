package app.di;

public final class SubComponent implements nj.a_2, nj.e_2, pj.a_2 {

    public final SubComponent self = this;
    public final AppComponent parent;
    public final qj.c_2 serviceProvider;

    public SubComponent(AppComponent appComponent) {
        this.parent = appComponent;
        // Created once per SubComponent from a single SimpleProvider instance.
        qj.c_2 provider = qj.a_2.a(new SimpleProvider());
        this.serviceProvider = provider;
    }
}
