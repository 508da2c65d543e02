/*
 * Provides one set of DAOs for a database, each built on its own config set to the requested
 * identity scope type. The constructor prepares the configs, builds the DAOs on them and registers
 * each DAO under its entity class. clear() clears the identity scope of all three configs.
 */
package com.obralix.app.data.models;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig drinkWaterDaoConfig;
    private final DaoConfig stepDaoConfig;
    private final DaoConfig weightDaoConfig;

    private final DrinkWaterDao drinkWaterDao;
    private final StepDao stepDao;
    private final WeightDao weightDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>,
            DaoConfig> daoConfigMap) {
        super(db);

        // Each config is taken from the map by DAO class and cloned, and the scope type is applied to the
        // clone rather than to the map's own entry.
        drinkWaterDaoConfig = daoConfigMap.get(DrinkWaterDao.class).clone();
        drinkWaterDaoConfig.initIdentityScope(type);

        stepDaoConfig = daoConfigMap.get(StepDao.class).clone();
        stepDaoConfig.initIdentityScope(type);

        weightDaoConfig = daoConfigMap.get(WeightDao.class).clone();
        weightDaoConfig.initIdentityScope(type);

        drinkWaterDao = new DrinkWaterDao(drinkWaterDaoConfig, this);
        stepDao = new StepDao(stepDaoConfig, this);
        weightDao = new WeightDao(weightDaoConfig, this);

        registerDao(DrinkWater.class, drinkWaterDao);
        registerDao(Step.class, stepDao);
        registerDao(Weight.class, weightDao);
    }
    
    public void clear() {
        drinkWaterDaoConfig.clearIdentityScope();
        stepDaoConfig.clearIdentityScope();
        weightDaoConfig.clearIdentityScope();
    }

    public DrinkWaterDao getDrinkWaterDao() {
        return drinkWaterDao;
    }

    public StepDao getStepDao() {
        return stepDao;
    }

    public WeightDao getWeightDao() {
        return weightDao;
    }

}
