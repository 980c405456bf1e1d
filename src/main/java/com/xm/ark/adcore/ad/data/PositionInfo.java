/*
 * Abstract base for the position, strategy, crowd and module fields that both PositionConfigBean
 * and each of its items carry, so the same JSON keys bind at either level. It holds no logic.
 * PositionConfigBean's strategy checks read autoStrategyType and bidStrategyType from here. Every
 * field starts as null or 0 and stays that way when the reply lacks the key.
 */
package com.xm.ark.adcore.ad.data;

/**
 * What a position config and each of its items both carry: the position, its strategy, crowd and module.
 */
public abstract class PositionInfo {
    /**
     * vAdPosId and vadPosName differ in letter case, and each has its own getter and setter pair.
     */
    private String vAdPosId;
    private String vadPosName;
    private String cpAdPosId;
    private String adPosName;
    /**
     * adPositionType is a bare int code. Its readable label comes separately in
     * adPositionTypeName.
     */
    private int adPositionType;
    private String adPositionTypeName;
    /**
     * stgId, crowdId and moduleId are strings paired with display names, all null when absent.
     */
    private String stgId;
    private String stgName;
    private String crowdId;
    private String moduleId;
    private String moduleName;
    /**
     * An int that reads 0 when absent. It is stored exactly as the server sends it.
     */
    private int ecpmLimit;
    /**
     * An int rather than a boolean, so it holds whatever number the server sends.
     */
    private int muted;
    private String autoStrategyId;
    /**
     * PositionConfigBean treats 2 as the automatic strategy and 1 as the algorithm strategy. Any
     * other value, including the default 0, is neither.
     */
    private int autoStrategyType;
    private String ip;
    /**
     * Any positive value makes PositionConfigBean.isBidStrategy true. The default 0 makes it
     * false.
     */
    private int bidStrategyType;

    public String getVAdPosId() {
        return vAdPosId;
    }

    public void setVAdPosId(String vAdPosId) {
        this.vAdPosId = vAdPosId;
    }

    public String getVadPosName() {
        return vadPosName;
    }

    public void setVadPosName(String vadPosName) {
        this.vadPosName = vadPosName;
    }

    public String getCpAdPosId() {
        return cpAdPosId;
    }

    public void setCpAdPosId(String cpAdPosId) {
        this.cpAdPosId = cpAdPosId;
    }

    public String getAdPosName() {
        return adPosName;
    }

    public void setAdPosName(String adPosName) {
        this.adPosName = adPosName;
    }

    public int getAdPositionType() {
        return adPositionType;
    }

    public void setAdPositionType(int adPositionType) {
        this.adPositionType = adPositionType;
    }

    public String getAdPositionTypeName() {
        return adPositionTypeName;
    }

    public void setAdPositionTypeName(String adPositionTypeName) {
        this.adPositionTypeName = adPositionTypeName;
    }

    public String getStgId() {
        return stgId;
    }

    public void setStgId(String stgId) {
        this.stgId = stgId;
    }

    public String getStgName() {
        return stgName;
    }

    public void setStgName(String stgName) {
        this.stgName = stgName;
    }

    public String getCrowdId() {
        return crowdId;
    }

    public void setCrowdId(String crowdId) {
        this.crowdId = crowdId;
    }

    public String getModuleId() {
        return moduleId;
    }

    public void setModuleId(String moduleId) {
        this.moduleId = moduleId;
    }

    public String getModuleName() {
        return moduleName;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public int getEcpmLimit() {
        return ecpmLimit;
    }

    public void setEcpmLimit(int ecpmLimit) {
        this.ecpmLimit = ecpmLimit;
    }

    public int getMuted() {
        return muted;
    }

    public void setMuted(int muted) {
        this.muted = muted;
    }

    public String getAutoStrategyId() {
        return autoStrategyId;
    }

    public void setAutoStrategyId(String autoStrategyId) {
        this.autoStrategyId = autoStrategyId;
    }

    public int getAutoStrategyType() {
        return autoStrategyType;
    }

    public void setAutoStrategyType(int autoStrategyType) {
        this.autoStrategyType = autoStrategyType;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public int getBidStrategyType() {
        return bidStrategyType;
    }

    public void setBidStrategyType(int bidStrategyType) {
        this.bidStrategyType = bidStrategyType;
    }
}
