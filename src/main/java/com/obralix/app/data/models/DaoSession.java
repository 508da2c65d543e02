/*
 * Provides one set of DAOs for a database, each built on its own config set to the requested d_2
 * type. The constructor prepares the configs, builds the DAOs on them and registers each DAO under
 * its entity class. clear() calls a() on all three configs.
 */
package com.obralix.app.data.models;

import g.a.a.c_2;
import g.a.a.j.d_2;
import g.a.a.k.a_2;

import java.util.Map;

public class DaoSession extends c_2 {

    private final a_2 drinkWaterDaoConfig;
    private final a_2 stepDaoConfig;
    private final a_2 weightDaoConfig;

    private final DrinkWaterDao drinkWaterDao;
    private final StepDao stepDao;
    private final WeightDao weightDao;

    public DaoSession(g.a.a.i.a_2 db, d_2 type, Map<Class<? extends g.a.a.a_2<?, ?>>,
            a_2> daoConfigMap) {
        super(db);

        // Each config is taken from the map by DAO class and cloned, and a(type) is applied to the
        // clone rather than to the map's own entry.
        drinkWaterDaoConfig = daoConfigMap.get(DrinkWaterDao.class).clone();
        drinkWaterDaoConfig.a(type);

        stepDaoConfig = daoConfigMap.get(StepDao.class).clone();
        stepDaoConfig.a(type);

        weightDaoConfig = daoConfigMap.get(WeightDao.class).clone();
        weightDaoConfig.a(type);

        drinkWaterDao = new DrinkWaterDao(drinkWaterDaoConfig, this);
        stepDao = new StepDao(stepDaoConfig, this);
        weightDao = new WeightDao(weightDaoConfig, this);

        registerDao(DrinkWater.class, drinkWaterDao);
        registerDao(Step.class, stepDao);
        registerDao(Weight.class, weightDao);
    }
    
    public void clear() {
        drinkWaterDaoConfig.a();
        stepDaoConfig.a();
        weightDaoConfig.a();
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
