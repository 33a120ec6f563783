/*
 * Withdrawal summary: the available and accumulated amounts, an amount display type, the Alipay
 * account and name, and the list of trade records.
 */
package app.model;

import com.milavia.coverface.annotation.NetData;

import java.util.List;

@NetData
public class WithdrawalInfo {
	
	//可提现金额
    public int availableAmount;
    //已累计提现金额
    public int totalAmount;
    //提现金额显示类型
    public int amountType;
    //支付宝账户
    public String aliPayAccount;
    //支付宝真实姓名
    public String aliPayName;
    //邀请记录列表
    public List<TradeRecord> invoices;
    
}
