package app.program.list.holder;

public class ReportUserListener implements c.p.a.g.b.j_2.h_2 {

    public final DynamicViewHolder holder;
    public final long userId;

    public ReportUserListener(DynamicViewHolder holder,long userId) {
        this.holder = holder;
        this.userId = userId;
    }
}
