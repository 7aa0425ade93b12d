package app.personal.relation;

import presenter.BasePresenter;

// NOTE: user relation list presenter base
public abstract class PersonalRelationPresenter extends BasePresenter<PersonalRelationView> {
}
