package com.badlogic.gdx.net;

/**
 * 网络请求 pos 定义
 *
 */
public interface NetCallPos {

    /**
     * 登录
     */
    String Login = "L";
    /**
     * 请求网络配置数据
     */
    String UpdateConfigData = "UCD";

    /**
     * 获取用户网络数据
     */
    String GetUserNet = "GUN";

    /**
     * 查询有无未领订单
     */
    String CheckUnDeliveOrders = "CUDO";


    /**
     * 更新主线关数
     */
    String NetMainLevelUpdate = "NMLU";


    //-------------------------活动星星地图MV------------------------------

    /**
     * 更新奖杯和奖杯名
     */
    String CollectItemUpdateName = "CIUN";

    /**
     * MV_星星 - 请求更新结果
     */
    String MVsGetResult = "MVGR";

    //-------------------------闯关------------------------------

    /**
     * 获取网络关卡数据
     */
    String NetLevelGetData = "NL0";


    //-------------------------编年史------------------------------
    /**
     * 获取个人排名
     */
    String Champion_getRank = "CPR";

    /**
     * 获取编年史数据
     */
    String Champion_getData = "CP0";

    /**
     * 上传编年史数据
     */
    String Champion_upload = "CP1";

    //-------------------------勇者之路------------------------------
    /**
     * 获取BP战令
     */
    String BattlePass_getData = "BP0";


    //-------------------------挑战赛------------------------------

    /**
     * 更新挑战赛分数(战前)
     */
    String ReportScore = "RS";

    /**
     * 更新挑战赛分数(战后)
     */
    String ReportCScore = "RCS";

    /**
     * 获取单个挑战赛数据
     */
    String Challenge_getChallData = "C0";


    //----------------------排名QueryRank-----------------------------

    /**
     * 获取排名(自己)
     */
    String GetRank_challSelf = "GR0";

    /**
     * 获取排名(全球,含自己)
     */
    String GetRank_challAll = "GR1";


    /**
     * 获取排名(尊称)
     */
    String GetRank_honor = "GRH";


    /**
     * 获取排名列表(非好友)
     */
    String GetRank_list = "GRN";

    //----------------------主动类API----------------------------------------
    /**
     * 获取活动排名
     */
    String ActiveAPIM_GetActiveRank = "AAGAR";

    /**
     * 更新活动网络配置
     */
    String ActiveAPIM_UpdateNetConfig = "AAPI";

    /**
     * 上传活动用户数据
     */
    String ActiveAPIM_UploadUserData = "AAUUD";


    //----------------------战令主题活动----------------------------------------

    /**
     * 获取战令主题活动数据
     */
    String ActivePassLevel_getActiveData = "APL0";

    /**
     * 上传战令主题活动数据
     */
    String ActivePassLevel_uploadPassData = "APL1";

}
