package app.di;

import app.inquiry.flow.UserInfoRepository;
import app.io.NetworkDataSource;
import b5.p_2;

/**
 * Root component; its providers take this component plus a number, and networkClient builds
 * repositories from one of them.
 */
public final class AppComponent implements AppGraph, nj.c_2, pj.a_2 {

    public final AppComponent self = this;

    public final qj.c_2 lazyC;
    public final qj.c_2 lazyD;
    public final qj.c_2 lazyE;
    public final qj.c_2 lazyF;
    public final qj.c_2 lazyG;
    public final qj.c_2 lazyH;
    public final qj.c_2 lazyI;
    public final qj.c_2 lazyJ;
    public final qj.c_2 lazyK;
    public final qj.c_2 lazyL;
    public final qj.c_2 lazyM;
    public final qj.c_2 lazyN;
    public final qj.c_2 networkProvider;
    public final qj.c_2 lazyP;
    public final qj.c_2 lazyQ;
    public final qj.c_2 lazyR;
    public final qj.c_2 lazyS;
    public final qj.c_2 lazyT;
    public final qj.c_2 lazyU;
    public final qj.c_2 lazyV;
    public final qj.c_2 lazyW;
    public final qj.c_2 lazyX;
    public final qj.c_2 lazyY;
    public final qj.c_2 lazyZ;
    public final qj.c_2 lazyAA;
    public final qj.c_2 lazyBB;
    public final qj.c_2 lazyCC;
    public final qj.c_2 lazyDD;
    public final qj.c_2 lazyEE;
    public final qj.c_2 lazyFF;
    public final qj.c_2 lazyGG;
    public final qj.c_2 lazyHH;
    public final qj.c_2 lazyII;
    public final qj.c_2 lazyJJ;
    public final p_2 appModule;

    /**
     * Each provider gets this while the constructor is still running, so a get() made before it
     * returns would see later fields still null.
     */
    public AppComponent(p_2 appModule) {
        this.appModule = appModule;
        // The numbers do not follow field order; when moving lines, keep each field paired with
        // its own number.
        this.lazyC = qj.a_2.a(new ProviderFactory(this, 2));
        this.lazyD = n1.c_2.K(this, 1);
        this.lazyE = qj.a_2.a(new ProviderFactory(this, 4));
        this.lazyF = n1.c_2.K(this, 3);
        this.lazyG = n1.c_2.K(this, 9);
        this.lazyH = n1.c_2.K(this, 10);
        this.lazyI = n1.c_2.K(this, 12);
        this.lazyJ = n1.c_2.K(this, 11);
        this.lazyK = n1.c_2.K(this, 8);
        this.lazyL = n1.c_2.K(this, 13);
        this.lazyM = n1.c_2.K(this, 7);
        this.lazyN = n1.c_2.K(this, 6);
        this.networkProvider = n1.c_2.K(this, 5);
        this.lazyP = n1.c_2.K(this, 14);
        this.lazyQ = n1.c_2.K(this, 0);
        this.lazyR = n1.c_2.K(this, 15);
        this.lazyS = n1.c_2.K(this, 17);
        this.lazyT = n1.c_2.K(this, 16);
        this.lazyU = n1.c_2.K(this, 19);
        this.lazyV = n1.c_2.K(this, 18);
        this.lazyW = n1.c_2.K(this, 21);
        this.lazyX = n1.c_2.K(this, 20);
        this.lazyY = n1.c_2.K(this, 23);
        this.lazyZ = n1.c_2.K(this, 22);
        this.lazyAA = qj.a_2.a(new ProviderFactory(this, 24));
        this.lazyBB = qj.a_2.a(new ProviderFactory(this, 25));
        this.lazyCC = n1.c_2.K(this, 29);
        this.lazyDD = n1.c_2.K(this, 28);
        this.lazyEE = n1.c_2.K(this, 27);
        this.lazyFF = n1.c_2.K(this, 26);
        this.lazyGG = n1.c_2.K(this, 31);
        this.lazyHH = n1.c_2.K(this, 30);
        this.lazyII = n1.c_2.K(this, 33);
        this.lazyJJ = n1.c_2.K(this, 32);
    }

    /**
     * Resolves networkProvider on every call and returns a new UserInfoRepository each time; the
     * cast fails if the provider yields another type.
     */
    public final UserInfoRepository networkClient() {
        NetworkDataSource networkDataSource = (NetworkDataSource) networkProvider.get();
        return new UserInfoRepository(networkDataSource);
    }

}
