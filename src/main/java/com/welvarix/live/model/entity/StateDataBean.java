/*
 * Pairs a TeamStandingBean.StateBean with a TeamStandingBean.TeamBean. The constructor sets both
 * together, and the setters replace either one independently. Neither value is checked, so either
 * side may be null.
 */
package com.welvarix.live.model.entity;

public class StateDataBean {
    private TeamStandingBean.StateBean stateBean;
    private TeamStandingBean.TeamBean teamBean;

    public StateDataBean(TeamStandingBean.StateBean stateBean, TeamStandingBean.TeamBean teamBean) {
        this.stateBean = stateBean;
        this.teamBean = teamBean;
    }

    public TeamStandingBean.StateBean getStateBean() {
        return stateBean;
    }

    public void setStateBean(TeamStandingBean.StateBean stateBean) {
        this.stateBean = stateBean;
    }

    public TeamStandingBean.TeamBean getTeamBean() {
        return teamBean;
    }

    public void setTeamBean(TeamStandingBean.TeamBean teamBean) {
        this.teamBean = teamBean;
    }
}
