/*
 * Holds the user-facing Chinese text for a mobile payment flow: choosing a payment method,
 * entering an account, logging in with an authorization code, opening an account, confirming an
 * order and showing the result. It also holds order-field captions and two integer limits. Every
 * value is a public static field that is not final, and the single static block at the end of the
 * class fills them all. There are no methods, so callers read the fields directly. None of the
 * fields is a compile-time constant, so the JVM runs that block on the first read of any field,
 * and any later assignment is seen by every reader of this loaded class.
 */
package com.symetor.pay.config;

/**
 * 用于保存所有支付流程中使用的字符串常量。
 */
public final class PaymentPrompts {

    /** 建行支付 */
    public static String bankPayTitle;

    /** 返回 */
    public static String backLabel;

    /** 请选择支付方式: */
    public static String choosePayMethodLabel;

    /** 手机银行支付 */
    public static String mobileBankPayLabel;

    /** 账号支付 */
    public static String accountPayLabel;

    /**
     * 温馨提示:
     */
    public static String tipsLabel;

    /**
     * 1.手机银行支付需要开通手机银行和绑定客户端设备。
     */
    public static String mobileBankPayTip;

    /**
     * 2.账号支付无需开通手机银行或使用动态口令卡，简便快捷。
     */
    public static String accountPayTip;

    /**
     * 商户名称：
     */
    public static String merchantNameLabel;

    /**
     * 订单号：
     */
    public static String orderNumberLabel;

    /**
     * 金    额：
     */
    public static String amountLabel;

    /**
     * 支付账号：
     */
    public static String payAccountLabel;

    /**
     * 记住账号：
     */
    public static String rememberAccountLabel;

    /**
     * 预留手机号后四位：
     */
    public static String phoneLastFourLabel;

    /**
     * 附加码：
     */
    public static String extraCodeLabel;

    /**
     * 点击输入
     */
    public static String tapToInputHint;

    /**
     * 元
     */
    public static String yuanUnit;

    /**
     * 必填，点击图片刷新
     */
    public static String extraCodeHint;

    /**
     * 确认
     */
    public static String confirmLabel;

    /**
     * 返回商城
     */
    public static String backToMallLabel;

    /**
     * 取消
     */
    public static String cancelLabel;

    /**
     * 选择
     */
    public static String selectLabel;

    /**
     * 管理
     */
    public static String manageLabel;

    /**
     * 清除
     */
    public static String clearLabel;

    /**
     * 温馨提示：历史账号加密文件被破坏，系统已帮您删除历史账号！
     */
    public static String historyFileDamagedTip;

    /**
     * 历史账号
     */
    public static String historyAccountsLabel;

    /**
     * 全部选中
     */
    public static String selectAllLabel;

    /**
     * 请确认支付信息
     */
    public static String confirmPayInfoTitle;

    /**
     * 您输入的是信用卡
     */
    public static String creditCardEnteredTip;

    /**
     * 请输入账号开通信息
     */
    public static String enterAccountOpenInfoTitle;

    /**
     * 姓名：
     */
    public static String nameLabel;

    /**
     * 账号密码：
     */
    public static String accountPasswordLabel;

    /**
     * CW2/CVC2/CVN2后三位：
     */
    public static String cvnLabel;

    /**
     * 有效期（MMYY）：
     */
    public static String expiryLabel;

    /**
     * CW2/CVC2/CVN2未输入
     */
    public static String cvnMissingMessage;

    /**
     * 有效期未输入
     */
    public static String expiryMissingMessage;

    /**
     * 您输入的位数有错误，请重新输入
     */
    public static String wrongDigitCountMessage;

    /**
     * 付款账号：
     */
    public static String debitAccountLabel;

    /**
     * 已向您的手机号
     */
    public static String smsSentPrefix;

    /**
     * 发送本次交易短信验证码，请及时输入
     */
    public static String smsSentSuffix;

    /**
     * 是否确认此支付订单？
     */
    public static String confirmOrderQuestion;

    /**
     * 交易成功！感谢您使用建行账号支付。
     */
    public static String paySuccessMessage;

    /**
     * 交易流水号：
     */
    public static String serialNumberLabel;

    /**
     * 通知商户
     */
    public static String notifyMerchantLabel;

    /**
     * 温馨提示：如果商户未确认发货，但您的账户已扣款，请与商户联系确认发货情况。
     */
    public static String deductedNotShippedTip;

    /**
     * 商户
     */
    public static String merchantLabel;

    /**
     * 换一张
     */
    public static String changeImageLabel;

    /**
     * 通讯失败！
     */
    public static String communicationFailedMessage;

    /**
     * 数据通讯中...
     */
    public static String communicatingMessage;

    /**
     * 提示
     */
    public static String promptTitle;

    /**
     * 用户提示
     */
    public static String userPromptTitle;

    /**
     * 确定
     */
    public static String okLabel;

    /**
     * 换一张
     */
    public static String changeImageButtonLabel;

    /**
     * 请将信息输入完整
     */
    public static String incompleteInputMessage;

    /**
     * 支付账号不能为空
     */
    public static String payAccountEmptyMessage;

    /**
     * 手机号后四位不能为空
     */
    public static String phoneLastFourEmptyMessage;

    /**
     * 请输入手机号后四位
     */
    public static String enterPhoneLastFourHint;

    /**
     * 附加码不能为空
     */
    public static String extraCodeEmptyMessage;

    /**
     * 验证码不能为空
     */
    public static String verificationCodeEmptyMessage;

    /**
     * 首次登录
     */
    public static String firstLoginLabel;

    /**
     * 登录
     */
    public static String loginLabel;

    /**
     * 温馨提示：为保障交易安全，您的用户信息将与本机绑定。
     */
    public static String deviceBindingTip;

    /**
     * 温馨提示：请使用已开通手机银行的手机号切换当前用户并重新登录。
     */
    public static String switchUserTip;

    /**
     * 手机号码：
     */
    public static String phoneNumberLabel;

    /**
     * 该手机号码是否在本机使用：
     */
    public static String phoneUsedOnDeviceLabel;

    /**
     * 授权码：
     */
    public static String authCodeLabel;

    /**
     * 获取授权码
     */
    public static String getAuthCodeLabel;

    /**
     * 获取授权码(60)
     */
    public static String getAuthCodeCountdownStart;

    /**
     * 获取授权码(
     */
    public static String getAuthCodeCountdownPrefix;

    /**
     * 登录密码：
     */
    public static String loginPasswordLabel;

    /**
     * 登　  录
     */
    public static String loginButtonLabel;

    /**
     * 切换用户
     */
    public static String switchUserLabel;

    /**
     * 支　  付
     */
    public static String payButtonLabel;

    /**
     * 开通账户
     */
    public static String openAccountLabel;

    /**
     * 请确认证件号：1234****9999
     */
    public static String confirmIdNumberSample;

    /**
     * 请选择支付账号：
     */
    public static String choosePayAccountLabel;

    /**
     * 系统提示
     */
    public static String systemPromptTitle;

    /**
     * 发送获取授权码短信，运营商将收取通信费，一般为0.1元/条
     */
    public static String smsChargeTip;

    /**
     * 请使用您填写的手机号发送短信“88#88”至95533获取授权码。
     */
    public static String authCodeSmsInstruction;

    /**
     * 登录密码不能为空
     */
    public static String loginPasswordEmptyMessage;

    /**
     * 手机号码不能为空
     */
    public static String phoneNumberEmptyMessage;

    /**
     * 授权码不能为空
     */
    public static String authCodeEmptyMessage;

    /**
     * 已向系统申请授权码，请稍候。
     */
    public static String authCodeRequestedMessage;

    /**
     * SIM卡状态异常，无法发送短信。
     */
    public static String simCardErrorMessage;

    /**
     * 获取身份信息失败
     */
    public static String identityInfoFailedMessage;

    /**
     * 通讯故障，请稍候重试。
     */
    public static String communicationFaultMessage;

    /**
     * 手机账号支付业务服务协议及风险提示
     */
    public static String agreementTitle;

    /**
     * 预留手机号：
     */
    public static String reservedPhoneLabel;

    /**
     * 开通账号：
     */
    public static String openAccountNumberLabel;

    /**
     * 密　  码：
     */
    public static String passwordLabel;

    /**
     * 我已阅读并同意上述协议
     */
    public static String agreementAcceptedLabel;

    /**
     * 预留手机号长度为11位
     */
    public static String reservedPhoneLengthMessage;

    /**
     * 在开通账号前请阅读并同意相关协议
     */
    public static String readAgreementFirstMessage;

    /**
     * 您确定删除所选账户？
     */
    public static String deleteAccountsQuestion;

    /**
     * 无历史账户信息！
     */
    public static String noHistoryAccountsMessage;

    /**
     * 网页
     */
    public static String webPageTitle;

    /**
     * 　关闭　
     */
    public static String closeButtonLabel;

    /**
     * 交易码:　
     */
    public static String transactionCodeField;

    /**
     * WAP版本:　
     */
    public static String wapVersionField;

    /**
     * 商户代码:　
     */
    public static String merchantCodeField;

    /**
     * 订单号:　
     */
    public static String orderNumberField;

    /**
     * 支付订单
     */
    public static String payOrderLabel;

    /**
     * 付款金额:　
     */
    public static String payAmountField;

    /**
     * Md5摘要串:　
     */
    public static String md5DigestField;

    /**
     * 分行代码:　
     */
    public static String branchCodeField;

    /**
     * 商户柜台代码:　
     */
    public static String merchantPosCodeField;

    /**
     * 币种:　
     */
    public static String currencyField;

    /**
     * 备注1:　
     */
    public static String remark1Field;

    /**
     * 备注2:　
     */
    public static String remark2Field;

    /**
     * 账号支付:　
     */
    public static String accountPayField;

    /**
     * 手机银行支付:　
     */
    public static String mobileBankPayField;

    /**
     * Y
     */
    public static String yesFlag;

    /**
     * N
     */
    public static String noFlag;

    /**
     * 请输入订单号
     */
    public static String enterOrderNumberHint;

    /**
     * 请输入支付金额
     */
    public static String enterPayAmountHint;

    /**
     * 哎呀,亲,您的运营商网络不给力。
     */
    public static String weakNetworkMessage;

    /**
     * 输入序号为
     */
    public static String serialInputPrefix;

    /**
     * 的验证码
     */
    public static String serialInputSuffix;

    /**
     * 重新获取(
     */
    public static String refetchCountdownPrefix;

    /**
     * )
     */
    public static String countdownSuffix;

    /**
     * 重新获取(0)
     */
    public static String refetchCountdownEnd;

    /**
     * 输入序号为0
     */
    public static String serialInputZero;

    /**
     * Set to 4 by the static block. Like every field here it can be reassigned, and a new value is
     * then seen by all readers.
     */
    public static int maxRetries;

    /**
     * Set to 3 by the static block. A read made while the class is still initializing would see
     * the int default 0 instead.
     */
    public static int maxAttempts;

    /**
     * 我再试试
     */
    public static String tryAgainLabel;

    /**
     * 取消交易
     */
    public static String cancelTransactionLabel;

    /**
     * 返回商城
     */
    public static String returnToMallLabel;

    /**
     * 手机银行支付
     */
    public static String mobileBankPayButtonLabel;

    static {
        // Assignments follow the field declarations one to one. A field declared above but left
        // out of this block would read as null, because reference fields default to null.
        bankPayTitle = "建行支付";
        backLabel = "返回";
        choosePayMethodLabel = "请选择支付方式:";
        mobileBankPayLabel = "手机银行支付";
        accountPayLabel = "账号支付";
        tipsLabel = "温馨提示:";
        // The leading "1." and "2." are part of the strings themselves, so the numbering stays
        // fixed whatever order the tips are shown in.
        mobileBankPayTip = "1.手机银行支付需要开通手机银行和绑定客户端设备。";
        accountPayTip = "2.账号支付无需开通手机银行或使用动态口令卡，简便快捷。";
        merchantNameLabel = "商户名称：";
        orderNumberLabel = "订单号：";
        // The gap between the two characters is four ASCII spaces. The button labels further down
        // use an ideographic space instead, so the two styles render at different widths.
        amountLabel = "金    额：";
        payAccountLabel = "支付账号：";
        rememberAccountLabel = "记住账号：";
        phoneLastFourLabel = "预留手机号后四位：";
        extraCodeLabel = "附加码：";
        tapToInputHint = "点击输入";
        yuanUnit = "元";
        extraCodeHint = "必填，点击图片刷新";
        confirmLabel = "确认";
        // Same text as returnToMallLabel. The two are separate fields, so editing one leaves the
        // other unchanged.
        backToMallLabel = "返回商城";
        cancelLabel = "取消";
        selectLabel = "选择";
        manageLabel = "管理";
        clearLabel = "清除";
        historyFileDamagedTip = "温馨提示：历史账号加密文件被破坏，系统已帮您删除历史账号！";
        historyAccountsLabel = "历史账号";
        selectAllLabel = "全部选中";
        confirmPayInfoTitle = "请确认支付信息";
        creditCardEnteredTip = "您输入的是信用卡";
        enterAccountOpenInfoTitle = "请输入账号开通信息";
        nameLabel = "姓名：";
        accountPasswordLabel = "账号密码：";
        cvnLabel = "CW2/CVC2/CVN2后三位：";
        expiryLabel = "有效期（MMYY）：";
        cvnMissingMessage = "CW2/CVC2/CVN2未输入";
        expiryMissingMessage = "有效期未输入";
        wrongDigitCountMessage = "您输入的位数有错误，请重新输入";
        debitAccountLabel = "付款账号：";
        // smsSentPrefix and smsSentSuffix only form a full sentence when joined around a phone
        // number, as prefix + number + suffix. Neither reads as complete on its own.
        smsSentPrefix = "已向您的手机号";
        smsSentSuffix = "发送本次交易短信验证码，请及时输入";
        confirmOrderQuestion = "是否确认此支付订单？";
        paySuccessMessage = "交易成功！感谢您使用建行账号支付。";
        serialNumberLabel = "交易流水号：";
        notifyMerchantLabel = "通知商户";
        deductedNotShippedTip = "温馨提示：如果商户未确认发货，但您的账户已扣款，请与商户联系确认发货情况。";
        merchantLabel = "商户";
        // changeImageLabel and changeImageButtonLabel hold identical text in separate fields.
        changeImageLabel = "换一张";
        communicationFailedMessage = "通讯失败！";
        communicatingMessage = "数据通讯中...";
        promptTitle = "提示";
        userPromptTitle = "用户提示";
        okLabel = "确定";
        changeImageButtonLabel = "换一张";
        incompleteInputMessage = "请将信息输入完整";
        payAccountEmptyMessage = "支付账号不能为空";
        phoneLastFourEmptyMessage = "手机号后四位不能为空";
        enterPhoneLastFourHint = "请输入手机号后四位";
        extraCodeEmptyMessage = "附加码不能为空";
        verificationCodeEmptyMessage = "验证码不能为空";
        firstLoginLabel = "首次登录";
        loginLabel = "登录";
        deviceBindingTip = "温馨提示：为保障交易安全，您的用户信息将与本机绑定。";
        switchUserTip = "温馨提示：请使用已开通手机银行的手机号切换当前用户并重新登录。";
        phoneNumberLabel = "手机号码：";
        phoneUsedOnDeviceLabel = "该手机号码是否在本机使用：";
        authCodeLabel = "授权码：";
        getAuthCodeLabel = "获取授权码";
        // The start text equals getAuthCodeCountdownPrefix + "60" + countdownSuffix, so a
        // countdown built from that prefix and suffix around a seconds value reproduces it at 60.
        // If the prefix or suffix changes without this literal, the two texts disagree.
        getAuthCodeCountdownStart = "获取授权码(60)";
        getAuthCodeCountdownPrefix = "获取授权码(";
        loginPasswordLabel = "登录密码：";
        loginButtonLabel = "登\u3000  录";
        switchUserLabel = "切换用户";
        payButtonLabel = "支\u3000  付";
        openAccountLabel = "开通账户";
        // The masked digits are part of the literal, so this text always shows the same sample
        // number regardless of any user's document.
        confirmIdNumberSample = "请确认证件号：1234****9999";
        choosePayAccountLabel = "请选择支付账号：";
        systemPromptTitle = "系统提示";
        // The charge here, and the SMS keyword and short number in the next line, are plain
        // literals. Nothing in this class substitutes them at run time.
        smsChargeTip = "发送获取授权码短信，运营商将收取通信费，一般为0.1元/条";
        authCodeSmsInstruction = "请使用您填写的手机号发送短信“88#88”至95533获取授权码。";
        loginPasswordEmptyMessage = "登录密码不能为空";
        phoneNumberEmptyMessage = "手机号码不能为空";
        authCodeEmptyMessage = "授权码不能为空";
        authCodeRequestedMessage = "已向系统申请授权码，请稍候。";
        simCardErrorMessage = "SIM卡状态异常，无法发送短信。";
        identityInfoFailedMessage = "获取身份信息失败";
        communicationFaultMessage = "通讯故障，请稍候重试。";
        agreementTitle = "手机账号支付业务服务协议及风险提示";
        reservedPhoneLabel = "预留手机号：";
        openAccountNumberLabel = "开通账号：";
        passwordLabel = "密\u3000  码：";
        agreementAcceptedLabel = "我已阅读并同意上述协议";
        // The 11-digit length appears only as message text. This class performs no length check.
        reservedPhoneLengthMessage = "预留手机号长度为11位";
        readAgreementFirstMessage = "在开通账号前请阅读并同意相关协议";
        deleteAccountsQuestion = "您确定删除所选账户？";
        noHistoryAccountsMessage = "无历史账户信息！";
        webPageTitle = "网页";
        // Padded with one ideographic space on each side of the two characters.
        closeButtonLabel = "\u3000关闭\u3000";
        // Each caption from here to mobileBankPayField ends with an ASCII colon and an ideographic
        // space. Most also end with an ASCII space, but md5DigestField, currencyField and
        // mobileBankPayField do not, so a value appended to those sits one character closer.
        transactionCodeField = "交易码:\u3000 ";
        wapVersionField = "WAP版本:\u3000 ";
        merchantCodeField = "商户代码:\u3000 ";
        // orderNumberField and orderNumberLabel share the same caption word but are not
        // interchangeable. This one uses an ASCII colon plus trailing spacing, while the label
        // uses a full-width colon and nothing after it.
        orderNumberField = "订单号:\u3000 ";
        payOrderLabel = "支付订单";
        payAmountField = "付款金额:\u3000 ";
        md5DigestField = "Md5摘要串:\u3000";
        branchCodeField = "分行代码:\u3000 ";
        merchantPosCodeField = "商户柜台代码:\u3000 ";
        currencyField = "币种:\u3000";
        remark1Field = "备注1:\u3000 ";
        remark2Field = "备注2:\u3000 ";
        accountPayField = "账号支付:\u3000 ";
        mobileBankPayField = "手机银行支付:\u3000";
        // Single uppercase letters. String.equals is case-sensitive, so a lowercase "y" does not
        // match yesFlag.
        yesFlag = "Y";
        noFlag = "N";
        enterOrderNumberHint = "请输入订单号";
        enterPayAmountHint = "请输入支付金额";
        weakNetworkMessage = "哎呀,亲,您的运营商网络不给力。";
        // serialInputZero equals serialInputPrefix + "0". The full prompt for sequence number n is
        // serialInputPrefix + n + serialInputSuffix; for n = 3 that is the prefix, then 3, then
        // the suffix.
        serialInputPrefix = "输入序号为";
        serialInputSuffix = "的验证码";
        // refetchCountdownEnd equals refetchCountdownPrefix + "0" + countdownSuffix.
        // countdownSuffix also closes the authorization-code countdown, so changing it affects
        // both prefixes.
        refetchCountdownPrefix = "重新获取(";
        countdownSuffix = ")";
        refetchCountdownEnd = "重新获取(0)";
        serialInputZero = "输入序号为0";
        // These two ints are the only non-String fields. Their values are assigned as given, with
        // no further meaning defined in this class.
        maxRetries = 4;
        maxAttempts = 3;
        tryAgainLabel = "我再试试";
        cancelTransactionLabel = "取消交易";
        // Duplicates backToMallLabel's text. mobileBankPayButtonLabel on the next line likewise
        // duplicates mobileBankPayLabel, and each copy must be edited separately.
        returnToMallLabel = "返回商城";
        mobileBankPayButtonLabel = "手机银行支付";
    }
}
