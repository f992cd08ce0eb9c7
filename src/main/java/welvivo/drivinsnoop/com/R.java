package welvivo.drivinsnoop.com;

public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int acc=0x7f020000;
        public static final int adshower=0x7f020001;
        public static final int augenweiss=0x7f020002;
        public static final int breaker=0x7f020003;
        public static final int button=0x7f020004;
        public static final int button2=0x7f020005;
        public static final int eye=0x7f020006;
        public static final int grudgegrafik=0x7f020007;
        public static final int ic_launcher=0x7f020008;
        public static final int key=0x7f020009;
        public static final int lippe1=0x7f02000a;
        public static final int lippe2=0x7f02000b;
        public static final int miami=0x7f02000c;
        public static final int snoop=0x7f02000d;
        public static final int snoophead=0x7f02000e;
    }
    public static final class id {
        public static final int adView=0x7f060001;
        public static final int glSurface=0x7f060000;
    }
    public static final class layout {
        public static final int main=0x7f030000;
    }
    public static final class raw {
        public static final int a1=0x7f040000;
        public static final int a2=0x7f040001;
        public static final int a3=0x7f040002;
        public static final int a4=0x7f040003;
        public static final int a5=0x7f040004;
        public static final int a6=0x7f040005;
        public static final int a7=0x7f040006;
        public static final int breaking=0x7f040007;
        public static final int engine=0x7f040008;
        public static final int enginestart=0x7f040009;
        public static final int enginestop=0x7f04000a;
        public static final int g1=0x7f04000b;
        public static final int g2=0x7f04000c;
        public static final int g3=0x7f04000d;
        public static final int g4=0x7f04000e;
        public static final int g5=0x7f04000f;
        public static final int g6=0x7f040010;
        public static final int kaboom=0x7f040011;
        public static final int maintheme=0x7f040012;
        public static final int wind=0x7f040013;
    }
    public static final class string {
        public static final int app_name=0x7f050001;
        public static final int hello=0x7f050000;
    }
}
