// Opens a SCO in the player's frame: the page calls it with the SCO's link and identifier.
var oCurrentSCO = null;

function assignCurrentSco(scoLink, scoId) {
    for (var i = 0; i < arrSCO.length; i++) {
        if (arrSCO[i].identifier === scoId) {
            oCurrentSCO = arrSCO[i];
        }
    }
    document.getElementById('frame').src = scoLink;
}
