// The SCORM 1.2 API object a SCO finds on its parent window.
var API = {
    LMSInitialize: function (arg) { return RTE.initialize(); },
    LMSFinish: function (arg) { return RTE.finish(); },
    LMSGetValue: function (element) { return RTE.getValue(element); },
    LMSSetValue: function (element, value) { return RTE.setValue(element, value); },
    LMSCommit: function (arg) { return RTE.commit(); },
    LMSGetLastError: function () { return RTE.lastError; },
    LMSGetErrorString: function (code) { return RTE.errors[code] || ''; },
    LMSGetDiagnostic: function (code) { return RTE.errors[code || RTE.lastError] || ''; }
};
window.API = API;
